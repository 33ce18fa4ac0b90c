/*
 * Asks the rewards api for the effective discount at the path, passing the discount model along
 * with parameters from buildParams.
 */
package app.repository.requests

import app.flashrooms.android.network.models.rewards.EffectiveRewardsDiscountModel

suspend fun effectiveDiscount(
    repository: RewardsRepository,
    path: String,
    effectiveRewardsDiscountModel: EffectiveRewardsDiscountModel
) =
    repository.api.getEffectiveDiscount(path, repository.buildParams(), effectiveRewardsDiscountModel)
