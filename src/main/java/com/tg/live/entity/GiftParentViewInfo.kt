/*
 * Pairs a RecyclerView with an integer position inside that parent.
 */
package com.tg.live.entity

import androidx.recyclerview.widget.RecyclerView

class GiftParentViewInfo(//上一级view
    val parent: RecyclerView, //第一层view所在上一级view的位置
    val inParentPosition: Int
)
