/*
 * Keeps the views of a logs layout, namely two buttons, an auto-scroll check box, a scroll view
 * and five texts, as final fields set once in the constructor; the first three arguments go to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LogsBaseBinding extends ViewDataBinding
{
    public final Button confirmButton;
    public final ImageButton closeButton;
    public final CheckBox autoScrollCheckBox;
    public final ScrollView logsScrollView;
    public final TextView titleText;
    public final TextView errorText;
    public final TextView languageText;
    public final TextView keywordText;
    /** The log text itself. */
    public final TextView logsText;
    
    /**
     * textView4 is stored as logsText, and the other views keep their parameter names.
     */
    public LogsBaseBinding(final Object object, final View view, final int n, final Button confirmButton, final ImageButton closeButton, final CheckBox autoScrollCheckBox, final ScrollView logsScrollView, final TextView titleText, final TextView errorText, final TextView languageText, final TextView keywordText, final TextView textView4) {
        super(object, view, n);
        this.confirmButton = confirmButton;
        this.closeButton = closeButton;
        this.autoScrollCheckBox = autoScrollCheckBox;
        this.logsScrollView = logsScrollView;
        this.titleText = titleText;
        this.errorText = errorText;
        this.languageText = languageText;
        this.keywordText = keywordText;
        this.logsText = textView4;
    }
}
