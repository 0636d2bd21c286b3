// Stand-in for BGABanner (cn.bingoogolapple.bgabanner.BGABanner): an image pager
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** One ImageView page per model, filled through the Adapter; the tip of the current page shows at the bottom. */
public class BGABanner extends FrameLayout {
    public interface Adapter<V extends View, M> { void fillBannerItem(BGABanner banner, V itemView, M model, int position); }

    private final ViewPager pager;
    private final TextView tipView;
    @SuppressWarnings("rawtypes") private Adapter adapter;
    private List<?> models = new ArrayList<>();
    private List<String> tips = new ArrayList<>();

    public BGABanner(Context context) { this(context, null); }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // There is no autoplay or looping here: the pager moves only when swiped or reset by
        // setData, while the library's banner can play through its pages on its own.
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setBackgroundColor(0x66000000);
        tipView.setVisibility(GONE);
        addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override public void onPageSelected(int position) { showTip(position); }
        });
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return models.size(); }
            @Override public boolean isViewFromObject(View view, Object object) { return view == object; }
            @Override public int getItemPosition(Object object) { return POSITION_NONE; }
            @SuppressWarnings("unchecked")
            @Override public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (adapter != null) adapter.fillBannerItem(BGABanner.this, iv, models.get(position), position);
                container.addView(iv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return iv;
            }
            @Override public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
        });
    }

    public void setAdapter(Adapter<?, ?> adapter) { this.adapter = adapter; }

    public void setData(List<?> models, List<String> tips) {
        this.models = models == null ? new ArrayList<>() : new ArrayList<>(models);
        this.tips = tips == null ? new ArrayList<String>() : new ArrayList<>(tips);
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        showTip(0);
    }

    public int getItemCount() { return models.size(); }

    public int getCurrentItem() { return pager.getCurrentItem(); }

    private void showTip(int position) {
        boolean has = position < tips.size();
        tipView.setVisibility(has ? VISIBLE : GONE);
        tipView.setText(has ? tips.get(position) : null);
    }
}
