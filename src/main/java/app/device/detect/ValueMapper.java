/*
 * The kind chosen at construction picks one of three conversions. Kind 0 tells whether a
 * CellInfoItem's value is null or empty. Kind 1 trims a string. Any other kind parses an int and
 * prints it back, so "007" becomes "7".
 */
package app.device.detect;

import com.garlelor.signal.ui.phone.CellInfoItem;

import functions.Function1;

import text.StringUtils;

public final class ValueMapper implements Function1 {
    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                CellInfoItem item = (CellInfoItem) obj;
                // getClass() is called only so that a null argument throws NullPointerException
                // here; each branch uses the same check.
                item.getClass();
                String str = item.getValue();
                return Boolean.valueOf(str == null || str.length() == 0);
            case 1:
                String str2 = (String) obj;
                str2.getClass();
                return StringUtils.trim(str2).toString();
            default:
                String str3 = (String) obj;
                str3.getClass();
                // A string that is not an integer throws NumberFormatException out of invoke.
                return String.valueOf(Integer.parseInt(str3));
        }
    }
}
