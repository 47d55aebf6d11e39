/*
 * Pages through an array of images inside a ViewPager, each page showing one image and a QR code
 * of the user's share link. The constructor makes this adapter the pager's only page-change
 * listener, so onPageSelected keeps currentPosition current. A tap on any page image then reports
 * that position to the registered ItemClickListener. setPrimaryItem stores the shown page for
 * primaryItem.
 */
package com.lordalor.lcbsj.cn.ui.user.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.example.shadow.heartrecreation.utils.QRCodeUtil
import com.lordalor.lcbsj.cn.R
import com.lordalor.lcbsj.cn.utils.http.BaseUrl
import com.lordalor.lcbsj.cn.utils.sp.SpUserInfoGet

class BannerAdapter(context: Context, viewPager: ViewPager, mPics: IntArray) :
    PagerAdapter(),
    View.OnClickListener,
    ViewPager.OnPageChangeListener{

    private val mContext = context
    private val list = mPics
    var holder : Holder?= null
    private var itemClickListener:ItemClickListener? = null
    private var mCurrentView: View? = null
    private var currentPosition = 0
    /**
     * Built once, when the adapter is created, from the stored company and user ids; pages created
     * later reuse this value.
     */
    var shareUrl = BaseUrl.SHAREURL+SpUserInfoGet.getCompanyId()+"&userId="+SpUserInfoGet.getUserId()

    init {
        // Clearing first means listeners added earlier to the same pager stop receiving page
        // events.
        viewPager.clearOnPageChangeListeners()
        viewPager.addOnPageChangeListener(this)
    }

    class Holder {
        var imageView : ImageView?= null
        var layout : RelativeLayout ?= null
    }

    fun setItemClickListener( itemClickListener:ItemClickListener){
        this.itemClickListener = itemClickListener
    }

    override fun getCount(): Int {
        return list.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val viewItem = LayoutInflater.from(mContext).inflate(R.layout.item_share, null)
        // holder is replaced on every call, so it only refers to the most recently created page.
        holder = Holder()
        holder!!.imageView  = viewItem.findViewById(R.id.shareImage)
        var shareImageCode :ImageView = viewItem.findViewById(R.id.shareImageCode)
        holder!!.layout =  viewItem.findViewById(R.id.layout)
        Glide.with(mContext).load(list[position]).into(holder!!.imageView!!)
        // A new 200 by 200 QR bitmap is generated each time a page is instantiated.
        Glide.with(mContext).load(QRCodeUtil.createQRCodeBitmap(shareUrl,200,200)).into(shareImageCode)
        holder!!.imageView!!.setOnClickListener(this)
        // The inflated view is itself the key object, which is why isViewFromObject compares by
        // identity.
        container.addView(viewItem)
        return viewItem
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    interface ItemClickListener {
        fun onItemClick(index: Int)
    }

    override fun onClick(v: View) {
        // Reports the page last selected through onPageSelected, not the position of the clicked
        // view; before any page change this is 0.
        itemClickListener?.onItemClick(currentPosition)
    }


    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    override fun onPageSelected(position: Int) {
        currentPosition = position
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        mCurrentView = `object` as View
    }

    val primaryItem: View get() {
        // Throws NullPointerException if read before the pager has called setPrimaryItem.
        return mCurrentView!!
    }
}
