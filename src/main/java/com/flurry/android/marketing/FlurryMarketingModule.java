/*
 * Public marketing module type that adds nothing of its own; all behaviour comes from
 * MarketingCoreModuleImpl.
 */
package com.flurry.android.marketing;

import com.flurry.sdk.marketing.MarketingCoreModuleImpl;

public final class FlurryMarketingModule extends MarketingCoreModuleImpl {
}
