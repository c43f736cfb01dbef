package com.tg.live.ui.df

import android.os.Bundle

/**
 * Recharge offer (first recharge, luxury task rewards) as a bottom web sheet: the pay page with
 * the offer's title; "from" tells the page which offer opened it.
 */
class FirstRechargeDF : WebBottomDF() {

    companion object {
        const val WEB_HEIGHT = 450

        @JvmStatic
        fun newInstance(url: String, title: String, from: Int): FirstRechargeDF {
            val separator = if (url.contains("?")) "&" else "?"
            return FirstRechargeDF().apply {
                arguments = Bundle().apply {
                    putString("webUrl", "$url${separator}from=$from")
                    putInt("webHeight", WEB_HEIGHT)
                    putInt("webType", 1)
                    putString("title", title)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.setTitle(arguments?.getString("title"))
    }
}
