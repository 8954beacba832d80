package result;

import androidx.activity.result.ActivityResultCallback;

/** The minifier's name for ActivityResultCallback, whose onResult is onActivityResult. */
public interface ResultCallback extends ActivityResultCallback<Object> {
    void onResult(Object result);

    @Override
    default void onActivityResult(Object result) {
        onResult(result);
    }
}
