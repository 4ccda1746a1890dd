/*
 * Builds the emergency screen by inflating its layout by hand and checking that every expected
 * child view exists. The binding it keeps holds the root scroll view, the divider view and the
 * subreddit button. onCreateView creates the binding, onViewCreated reads it to attach the
 * button's click handler, and onDestroyView clears it, so the binding is usable only between those
 * callbacks. If any expected child is absent, inflation stops with a NullPointerException that
 * names the first missing resource id.
 */
package com.callenor.quitweed.info;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.callenor.quitweed.R;

import androidx.fragment.app.Fragment;

import util.ViewUtils;

import databinding.FragmentEmergencyBinding;

public final class EmergencyFragment extends Fragment {
    public EmergencyFragment() {
        super(R.layout.fragment_emergency);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The fragment instance can outlive its view, for example on the back stack, so the
        // binding is dropped here to stop holding references to destroyed views.
        this.binding = null;
    }

    public FragmentEmergencyBinding binding;

    @Override
    public final void onViewCreated(View v, Bundle savedInstanceState) {
        // This is non-null here because onViewCreated runs right after onCreateView has returned
        // the view and set the binding.
        FragmentEmergencyBinding binding = this.binding;
        // The click handler receives this fragment, so it can reach the fragment when the
        // subreddit button is tapped.
        binding.openSubredditButton.setOnClickListener(new IndexedClickListener(4, this));
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = inflater.inflate(R.layout.fragment_emergency, container, false);
        // i always holds the id currently being checked, and each step sets it before its lookup.
        // When a lookup returns null, control falls out of the chain with i still naming that
        // view. For example, if background_image and constraintLayout exist but divider1 does not,
        // i is divider1 and the exception names divider1.
        int i = R.id.background_image;
        if (ViewUtils.findChildViewById(inflate, R.id.background_image) != null) {
            i = R.id.constraintLayout;
            if (((ConstraintLayout) ViewUtils.findChildViewById(inflate, R.id.constraintLayout)) != null) {
                i = R.id.divider1;
                // Only this divider and the subreddit button are kept for the binding. The other
                // lookups only check that the views are present.
                View findChildViewById = ViewUtils.findChildViewById(inflate, R.id.divider1);
                if (findChildViewById != null) {
                    i = R.id.emergencyIntro;
                    if (((TextView) ViewUtils.findChildViewById(inflate, R.id.emergencyIntro)) != null) {
                        i = R.id.emergencyTitle;
                        if (((TextView) ViewUtils.findChildViewById(inflate, R.id.emergencyTitle)) != null) {
                            i = R.id.myFavoriteQuote;
                            if (((QuoteView) ViewUtils.findChildViewById(inflate, R.id.myFavoriteQuote)) != null) {
                                i = R.id.myMotivationalText;
                                if (((TextView) ViewUtils.findChildViewById(inflate, R.id.myMotivationalText)) != null) {
                                    i = R.id.openSubredditButton;
                                    ImageButton imageButton = (ImageButton) ViewUtils.findChildViewById(inflate, R.id.openSubredditButton);
                                    if (imageButton != null) {
                                        i = R.id.quoteView;
                                        if (((QuoteView) ViewUtils.findChildViewById(inflate, R.id.quoteView)) != null) {
                                            i = R.id.quoteView2;
                                            if (((QuoteView) ViewUtils.findChildViewById(inflate, R.id.quoteView2)) != null) {
                                                i = R.id.quoteView3;
                                                if (((QuoteView) ViewUtils.findChildViewById(inflate, R.id.quoteView3)) != null) {
                                                    i = R.id.redditLogo;
                                                    if (((ImageView) ViewUtils.findChildViewById(inflate, R.id.redditLogo)) != null) {
                                                        i = R.id.subredditDescription;
                                                        if (((TextView) ViewUtils.findChildViewById(inflate, R.id.subredditDescription)) != null) {
                                                            i = R.id.subredditTitle;
                                                            if (((TextView) ViewUtils.findChildViewById(inflate, R.id.subredditTitle)) != null) {
                                                                i = R.id.tomorrowAdvice;
                                                                if (((TextView) ViewUtils.findChildViewById(inflate, R.id.tomorrowAdvice)) != null) {
                                                                    i = R.id.tomorrowAdvice2;
                                                                    if (((TextView) ViewUtils.findChildViewById(inflate, R.id.tomorrowAdvice2)) != null) {
                                                                        i = R.id.youWillNeverRegret;
                                                                        if (((TextView) ViewUtils.findChildViewById(inflate, R.id.youWillNeverRegret)) != null) {
                                                                            // The layout's root must be a ScrollView, or this
                                                                            // cast throws ClassCastException.
                                                                            ScrollView scrollView = (ScrollView) inflate;
                                                                            this.binding = new FragmentEmergencyBinding(scrollView, findChildViewById, imageButton);
                                                                            return scrollView;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full name in package:type/entry form, so the message
        // identifies the exact missing view.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
