/*
 * Lists six map styles, lets the user pick one and asks for confirmation before applying it.
 * onCreate reads the stored style, builds the items with their checked flags and attaches a touch
 * listener. A tap moves the check to the tapped row and opens a dialog that cannot be dismissed
 * without a button. Confirming writes the item's id to the preference and relaunches the main
 * screen in a fresh task with the style resource as an extra. Declining puts the check back on the
 * stored style. The activity and adapter share one item list, so each flag change is followed by
 * notifyDataSetChanged.
 */
package com.fenlaza.toncab.modules.mapStyles

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import com.fenlaza.toncab.R
import com.fenlaza.toncab.activities.BaseCompatActivity
import com.fenlaza.toncab.activities.MainScreenActivity
import com.fenlaza.toncab.app.Controller
import com.fenlaza.toncab.databinding.ActivityMapStylesBinding
import com.fenlaza.toncab.databinding.AlertPopupLayoutBinding
import com.fenlaza.toncab.utils.Localizer
import com.fenlaza.toncab.utils.RecyclerItemClickListener

import java.util.ArrayList

class MapStylesActivity : BaseCompatActivity() {
    private lateinit var binding: ActivityMapStylesBinding
    private var mapStyleAdapter: MapStyleAdapter? = null
    /**
     * Each item's initial checked flag compares this stored value with that item's list position.
     */
    private var currSelectedMap: Int? = 0
    private var mapStyleItems: ArrayList<MapStyleItem> = arrayListOf()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMapStylesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        currSelectedMap = Controller.getInstance().pref.currMapStyle
        binding.recancel.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // This must run after currSelectedMap is read, because the flags are computed from it.
        mapStyleItems = getMapSytlesItems()
        binding.mapStyleList.layoutManager = LinearLayoutManager(this)
        binding.mapStyleList.itemAnimator = DefaultItemAnimator()
        mapStyleAdapter = MapStyleAdapter(this, mapStyleItems)
        binding.mapStyleList.adapter = mapStyleAdapter
        binding.mapStyleList.addOnItemTouchListener(
            RecyclerItemClickListener(
                Controller.getInstance(), binding.mapStyleList, object : RecyclerItemClickListener.OnItemClickListener {
                    override fun onItemClick(view: View, position: Int) {
                        // Every flag is cleared before the tapped one is set, so only one row
                        // shows checked. The preference is not written until the dialog is
                        // confirmed.
                        mapStyleItems.forEach { item ->
                            item.isMapSelected = false
                        }
                        mapStyleItems[position].isMapSelected = true
                        mapStyleAdapter?.notifyDataSetChanged()
                        showDialog(Localizer.getLocalizerString("k_r4_s3_chng_map_style"), position)
                    }

                    override fun onItemLongClick(view: View, position: Int) {

                    }
                })
        )
    }

    fun getMapSytlesItems(): ArrayList<MapStyleItem> {
        val navMenuIds = Controller.getInstance().resources.getIntArray(R.array.map_styles_id)
        val navMenuIcons = Controller.getInstance().resources.obtainTypedArray(R.array.map_styles_icons)
        // Entries are added in a fixed order, so list position n matches index n in both the id
        // and icon arrays. With a stored value of 2, only the dark entry starts checked. With
        // null, none does.
        mapStyleItems.add(MapStyleItem(Localizer.getLocalizerString("k_r4_s3_mp_style_normal"),navMenuIcons.getResourceId(0, -1), navMenuIds[0],R.raw.uberstyle,if (currSelectedMap == null) false else currSelectedMap==0))
        mapStyleItems.add(MapStyleItem(Localizer.getLocalizerString("k_r4_s3_mp_style_retro"),navMenuIcons.getResourceId(1, -1), navMenuIds[1],R.raw.map_style_retro,if (currSelectedMap == null) false else currSelectedMap==1))
        mapStyleItems.add(MapStyleItem(Localizer.getLocalizerString("k_r4_s3_mp_style_dark"),navMenuIcons.getResourceId(2, -1), navMenuIds[2],R.raw.map_style_dark,if (currSelectedMap == null) false else currSelectedMap==2))
        mapStyleItems.add(MapStyleItem(Localizer.getLocalizerString("k_r4_s3_mp_style_night"),navMenuIcons.getResourceId(3, -1), navMenuIds[3],R.raw.map_style_night,if (currSelectedMap == null) false else currSelectedMap==3))
        mapStyleItems.add(MapStyleItem(Localizer.getLocalizerString("k_r4_s3_mp_style_aubergine"),navMenuIcons.getResourceId(4, -1), navMenuIds[4],R.raw.map_style_aubergine,if (currSelectedMap == null) false else currSelectedMap==4))
        mapStyleItems.add(MapStyleItem(Localizer.getLocalizerString("k_r4_s3_mp_style_silver"),navMenuIcons.getResourceId(5, -1), navMenuIds[5],R.raw.map_style_silver,if (currSelectedMap == null) false else currSelectedMap==5))
        // The TypedArray is released once all six icon resource ids have been read out as ints, so
        // the items no longer depend on it.
        navMenuIcons.recycle()
        return mapStyleItems
    }

    private fun showDialog(text: String, position: Int) {
        val alertDialog = Dialog(this)
        val binding = AlertPopupLayoutBinding.inflate(layoutInflater)
        alertDialog.setContentView(binding.root)
        val window = alertDialog.window!!
        window.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.transparent)))
        window.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        window.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Because the dialog cannot be cancelled, one of the two button listeners always runs,
        // either committing the choice or restoring the previous check.
        alertDialog.setCancelable(false)
        window.setGravity(Gravity.CENTER)
        binding.tvNotification.visibility = View.GONE
        binding.viewSaprator.visibility = View.GONE
        binding.noBtn.visibility = View.VISIBLE
        // The "no" button carries the confirming "yes" label and vice versa
        binding.noBtn.text = Localizer.getLocalizerString("k_21_s4_yes")
        binding.yesBtn.text = Localizer.getLocalizerString("k_22_s4_no")
        binding.tvMessage.text = Localizer.getLocalizerString(text)
        binding.noBtn.setOnClickListener(View.OnClickListener {
            alertDialog.dismiss()
            // The tapped position picks the item. Its id becomes the new stored style, and its raw
            // style resource is sent to the main screen as an extra.
            val selectedStyleName = this.mapStyleItems[position]
            Controller.getInstance().pref.currMapStyle=selectedStyleName.id
            val intent =Intent(this, MainScreenActivity::class.java)
            // Clearing the task makes the main screen start anew with the new style, and back
            // navigation cannot return to this list.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra("map_style_name",selectedStyleName.mapId)
            startActivity(intent)
            finish()


        })

        binding.yesBtn.setOnClickListener(View.OnClickListener {
            alertDialog.dismiss()
            this.mapStyleItems.forEach { item->
                item.isMapSelected =false
            }
            // The stored preference value is used as the list index of the row to re-check, so the
            // list again shows the style that was saved before the tap.
            this.mapStyleItems[Controller.getInstance().pref.currMapStyle].isMapSelected = true
            mapStyleAdapter?.notifyDataSetChanged()

        })

        alertDialog.show()
    }


}
