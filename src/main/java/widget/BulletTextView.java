/*
 * Wraps any non-empty text in a bullet span before it is stored, so every setText call gets the
 * bullet without the caller building spans.
 */
package widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BulletSpan;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text row that shows its text behind a bullet.
 */
public class BulletTextView extends AppCompatTextView {
    public BulletTextView(Context context) {
        super(context);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Empty or null text goes through unchanged, so no lone bullet appears.
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        SpannableString bulleted = new SpannableString(text);
        // The 8 dp gap becomes pixels: at density 2.0 it is 16 px between bullet and text.
        int gap = (int) (8 * getResources().getDisplayMetrics().density);
        bulleted.setSpan(new BulletSpan(gap), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        super.setText(bulleted, BufferType.SPANNABLE);
    }
}
