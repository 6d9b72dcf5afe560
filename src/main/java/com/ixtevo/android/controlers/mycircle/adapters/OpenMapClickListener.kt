package com.ixtevo.android.controlers.mycircle.adapters

import android.content.Intent
import android.net.Uri
import android.view.View

import com.ixtevo.android.models.mycircle.TimeLineLog
import java.util.Locale

class OpenMapClickListener(private val holder: TimeLineLogAdapter.StatusViewHolder, val log: TimeLineLog) : View.OnClickListener {
    override fun onClick(view: View?) = with(holder) {
        val label = locationStr
        // Builds a geo URI with the point and a query labelled by the location text. Locale.ENGLISH
        // keeps a dot as decimal separator on every device locale, so 1.5 and 2 give
        // geo:1.500000,2.000000.
        val uri = Uri.parse(String.format(Locale.ENGLISH, "geo:%f,%f",
                this@OpenMapClickListener.log.Latitude, this@OpenMapClickListener.log.Longitude) + "?q=" + Uri.encode(String.format(Locale.ENGLISH,
                "%f,%f(%s)", this@OpenMapClickListener.log.Latitude, this@OpenMapClickListener.log.Longitude, label)))

        val intent = Intent(Intent.ACTION_VIEW, uri)
        adapter.activity.startActivity(intent)
    }
}
