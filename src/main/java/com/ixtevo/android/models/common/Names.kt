/*
 * Top-level string constants whose values are PascalCase words, covering city, rank, score,
 * activity and wallet totals, steps, badges and profile stats lists.
 */
package com.ixtevo.android.models.common

const val CURRENT_CITY = "CurrentCity"
const val RANK = "Rank"
const val SCORE = "Score"

const val TOTAL_ACTIVITY_SCORE = "TotalActivityScore"
const val TOTAL_WALLET_SCORE = "TotalWalletScore"
const val TOTAL_TROPHY = "TotalTrophy"

const val TOTAL_STEPS = "TotalSteps"
const val TOTAL_BADGE = "TotalBadge"

const val RANK_TYPE = "RankType"
const val MY_RANK = "MyRank"

const val STEPS = "Steps"
const val TOTAL = "Total"

const val PROFILE_STATS_LIST = "ProfileStatsList"
