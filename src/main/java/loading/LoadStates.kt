package loading

import com.chad.library.adapter4.loadState.LoadState

/** The trailing footer hidden: nothing to load, as after an empty first page. */
val EmptyState: LoadState = LoadState.None

/** Loaded; hasReachedEnd says whether the last page was reached. */
typealias NotLoadingState = LoadState.NotLoading
