/*
 * onClick switches on the index fixed at construction. For index 4 it casts the target to a
 * Fragment, parses that fragment's subreddit_url string into an ACTION_VIEW intent and starts it
 * from the fragment; other indexes fall through with no effect.
 */
package com.callenor.quitweed.info;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.callenor.quitweed.R;

/** Click listener selected by index. Index 4: the emergency screen's button opens the subreddit in a browser. */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    public IndexedClickListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (index) {
            case 4:
                Fragment fragment = (Fragment) target;
                fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.subreddit_url))));
                return;
        }
    }
}
