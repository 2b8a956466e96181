package ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

/** Stand-in for the ad network's banner view: a plain box with the word "Ad"; no network is reached. */
public class AdView extends TextView {
	public AdView(final Context pContext) {
		super(pContext);
		setText("Ad");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
	}
}
