package app.flashrooms.android.network.models.rewards

data class EffectiveRewardsDiscountModel(val points: Int)
