package adapter;

import com.jaltavel.baselibrary.bean.BannerBean;

import java.util.List;

/** The banner of a single picture; the same pages as BannerBeanAdapter. */
public class BannerImageAdapter extends BannerBeanAdapter {
    public BannerImageAdapter(int layout, List<BannerBean> data) {
        super(layout, data);
    }
}
