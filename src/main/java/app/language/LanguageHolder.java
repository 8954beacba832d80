package app.language;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemSingleTextBinding;

/** The holder of one row of the language list. */
public final class LanguageHolder extends RecyclerView.ViewHolder {
    public final ItemSingleTextBinding binding;

    public LanguageHolder(ItemSingleTextBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
