/*
 * Contract for each share card: refresh its state, give the card to draw, and give the content
 * view and the full height that cutContent scales.
 */
package net.duohuo.magappx.main.indextab;

import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.View;

public abstract class TabFragment extends Fragment {

    public abstract void updateView();

    public abstract CardView getCardView();

    public abstract View getlayoutView();

    public abstract int getSize();
}
