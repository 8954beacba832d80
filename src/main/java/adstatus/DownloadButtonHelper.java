package adstatus;

import android.content.Context;
import android.widget.Button;

import com.garlelor.ads.nativeAdapter.TencentNativeBind;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/** The native ad's action button label, as TencentNativeBind words it; a missing button is skipped. */
public final class DownloadButtonHelper {
    private DownloadButtonHelper() {}

    public static void update(Context context, NativeUnifiedADData ad, Button button) {
        if (button != null) {
            TencentNativeBind.INSTANCE.updateAppButtonText(context, ad, button);
        }
    }
}
