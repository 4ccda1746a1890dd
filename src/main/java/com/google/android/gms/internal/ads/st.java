package com.google.android.gms.internal.ads;

import android.view.View;
import android.widget.ScrollView;

/**
 * Binding of fragment_phase, views in id order: z root, A descriptionRowView, B divider1,
 * C emergencyRowView, D phaseName, E phaseProgressBar, F phaseShortDescription,
 * G progressTextIndicator, H tipsRowView, I withdrawalRowView.
 */
public final class st {
    public final ScrollView z;
    public final View A;
    public final View B;
    public final View C;
    public final View D;
    public final View E;
    public final View F;
    public final View G;
    public final View H;
    public final View I;

    public st(ScrollView z, View A, View B, View C, View D, View E, View F, View G, View H, View I) {
        this.z = z;
        this.A = A;
        this.B = B;
        this.C = C;
        this.D = D;
        this.E = E;
        this.F = F;
        this.G = G;
        this.H = H;
        this.I = I;
    }
}
