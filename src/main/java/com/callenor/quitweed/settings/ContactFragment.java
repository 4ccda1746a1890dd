/*
 * Fragment whose view is only the contact layout, with no binding or listeners.
 */
package com.callenor.quitweed.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callenor.quitweed.R;

import androidx.fragment.app.Fragment;

import runtime.Intrinsics;

public final class ContactFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter("inflater", inflater);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_contact, container, false);
    }

}
