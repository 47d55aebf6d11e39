/*
 * Fills a ConvenientBanner with ad pages and routes taps on them. Each page is inflated from
 * item_image into a LocalImageHolderView, which loads the ad's image. The banner shows a
 * two-drawable indicator aligned left, turns pages automatically and loops. A tap logs an
 * analytics event and then opens a page chosen from the ad's click URL. All of this work happens
 * in the static setBanner; the BannerClick callback is empty.
 */
package com.lordalor.lcbsj.cn.ui.discover.utils;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.umeng.analytics.MobclickAgent;
import com.lordalor.lcbsj.cn.R;
import com.lordalor.lcbsj.cn.base.BaseContext;
import com.lordalor.lcbsj.cn.event.TabNumEvent;
import com.lordalor.lcbsj.cn.ui.discover.mvp.bean.AdBean;
import com.lordalor.lcbsj.cn.ui.home.banner.BannerClick;
import com.lordalor.lcbsj.cn.ui.home.fragment.HomeFragment;
import com.lordalor.lcbsj.cn.utils.image.ImageLoad;
import com.lordalor.lcbsj.cn.utils.intentUtils;
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BannerUtils implements BannerClick {
    /**
     * The same list backs the pages and the click handler, which indexes it by the tapped
     * position, so the list must not change while the banner shows it.
     */
    public static void setBanner(final ConvenientBanner banner, final List<AdBean> list) {
        // The builder chain passes gray_circle and white_circle as the indicator drawables and
        // turns pages every 4 * 1000 = 4000 ms.
        banner.setPages(new CBViewHolderCreator() {
                            @Override
                            public Holder createHolder(View itemView) {
                                return new LocalImageHolderView(itemView);
                            }

                            @Override
                            public int getLayoutId() {
                                return R.layout.item_image;
                            }
                        }
                , list).setPageIndicator(new int[]{R.drawable.gray_circle, R.drawable.white_circle}).
                setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_LEFT).startTurning(4 * 1000).
                setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Every tap is logged under this event id and label before any routing,
                        // even when the URL leads nowhere.
                        MobclickAgent.onEvent(BaseContext.INSTANCE.getContext(), "000000018", "Banner");
                        // With a single ad, a tap stops the automatic turning.
                        if (list.size() == 1) {
                            banner.stopTurning();
                        }
                        // A null URL or "#" ends handling after the logging; no page is opened.
                        if (list.get(position).getClickUrl() != null) {
                            if (!list.get(position).getClickUrl().equals("#")) {
                                // The ad id is handed to setListener on a newly built
                                // HomeFragment, not on an existing one.
                                new HomeFragment().setListener(list.get(position).getAdId());
                                // URL checks run in order: activityId, then sub_type=1, then
                                // sub_type=3, and otherwise the browser. A URL containing both
                                // "activityId" and "data_type=common&sub_type=1" therefore opens
                                // the H5 page.
                                if (list.get(position).getClickUrl().contains("activityId")) {
                                    intentUtils.INSTANCE.intentPacketH5Activity(list.get(position).getClickUrl(), "红包报名");
                                } else {
                                    if (list.get(position).getClickUrl().contains("data_type=common&sub_type=1")) {
                                        // If this flag is false, the tap does nothing more.
                                        if (SpUserInfoGet.INSTANCE.getisJoinActivity()) {
                                            intentUtils.INSTANCE.intentPacketActivity();
                                        }
                                    } else {
                                        if (list.get(position).getClickUrl().contains("data_type=common&sub_type=3")) {
                                            // Other parts of the app receive a TabNumEvent
                                            // carrying 1 through the default EventBus instead of a
                                            // new screen opening.
                                            EventBus.getDefault().post(new TabNumEvent(1));
                                        } else {
                                            // Any other URL goes to the browser activity together
                                            // with the ad's name.
                                            intentUtils.INSTANCE.startBrowserActivity(list.get(position).getAdName(), list.get(position).getClickUrl());
                                        }
                                    }

                                }
                            }
                        }
                    }
                }).setCanLoop(true);
    }


    /**
     * Required by BannerClick; it does nothing here.
     */
    @Override
    public void setListener(int positions) {
    }

    /**
     * Binds one AdBean to the ImageView of an item_image page.
     */
    public static class LocalImageHolderView extends Holder<AdBean> {
        private ImageView imageView;

        public LocalImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            imageView = (ImageView) itemView.findViewById(R.id.itemImage);
            // CENTER_CROP fills the page and crops whatever overflows, so ads of any proportion
            // cover the banner.
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        @Override
        public void updateUI(AdBean data) {
            // A null adUrl is passed on as an empty string rather than as null.
            if (data.getAdUrl() == null){
                ImageLoad.INSTANCE.setImage("",imageView);
            }else {
                // adUrl is appended straight to the fixed prefix with no separator added, so it
                // must carry its own path form.
                ImageLoad.INSTANCE.setImage("https://img.example//imgPath"+data.getAdUrl(), imageView);
            }

        }
    }
}
