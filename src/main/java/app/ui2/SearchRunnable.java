/*
 * Runs one of two SearchView actions, picked by kind: 0 calls the view's s method, and any other
 * kind passes a null cursor to the suggestions adapter when that adapter is a
 * SuggestionsCursorAdapter.
 */
package app.ui2;

import androidx.appcompat.widget.SearchView;

import cursors.CursorListAdapter;

public final class SearchRunnable implements Runnable {
   public final int kind;
   public final SearchView searchView;

   public SearchRunnable(SearchView view, int i) {
      this.kind = i;
      this.searchView = view;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            this.searchView.s();
            return;
         default:
            SearchView searchView = this.searchView;
            CursorListAdapter adapter = searchView.mSuggestionsAdapter;
            // Adapters of any other type are left untouched.
            if (adapter instanceof SuggestionsCursorAdapter) {
               adapter.changeCursor(null);
            }
            return;
      }
   }
}
