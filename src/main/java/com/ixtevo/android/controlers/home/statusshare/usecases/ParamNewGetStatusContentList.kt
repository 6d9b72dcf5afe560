/*
 * New-post input: optional starting text and hashtags, both empty by default.
 */
package com.ixtevo.android.controlers.home.statusshare.usecases

data class ParamNewGetStatusContentList(val preText: String? = null, val hashTags: ArrayList<String> = arrayListOf()) : ParamGetStatusContentList()
