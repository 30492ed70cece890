// Stands in for the ads SDK's banner AdView (r5.h_2); no ad ever fills, so it stays an empty view.
package r5;

import android.content.Context;
import android.view.View;

/** Empty banner view: nothing fills, so it takes no height; its other calls do nothing. */
public class h_2 extends View {
    public h_2(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is the parent's size under AT_MOST or EXACTLY, and zero when UNSPECIFIED.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(g_2 adSize) {
    }

    /** Load: nothing fills. */
    public void b(f_2 request) {
    }

    /** Destroy. */
    public void a() {
    }

    /** Pause. */
    public void c() {
    }

    /** Resume. */
    public void d() {
    }
}
