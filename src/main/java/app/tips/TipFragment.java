/*
 * Fills one tip page from a Tip passed as a serializable argument. The Fragment constructor
 * inflates fragment_tip, and onViewCreated copies the tip's resource ids into the image, the
 * title, the description and the advice list.
 */
package app.tips;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.callenor.quitweed.R;
import com.callenor.quitweed.info.phases.tip.AdviceListView;

/**
 * One page of the phase 2 tips pager: the tip's image, title, description and advice list. The tip
 * comes in the arguments under "tip" (see TipPagerAdapter).
 */
public final class TipFragment extends Fragment {
    /** Default page index, like PhaseFragment.DEFAULT_PHASE; TipPagerAdapter reads it before it builds a page. */
    public static final int companion = 0;

    public TipFragment() {
        super(R.layout.fragment_tip);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The page needs arguments that hold a "tip" entry: requireArguments throws when there is
        // no bundle, and a missing entry leaves tip null for the lines below.
        Tip tip = (Tip) requireArguments().getSerializable("tip");
        ((ImageView) view.findViewById(R.id.tipImage)).setImageResource(tip.imageResourceId);
        ((TextView) view.findViewById(R.id.tipTitle)).setText(tip.titleResourceId);
        ((TextView) view.findViewById(R.id.tipDescription)).setText(tip.descriptionResourceId);
        ((AdviceListView) view.findViewById(R.id.tipAdvices)).setAdviceArrayId(tip.getStartedAdvicesResourceArrayId);
    }
}
