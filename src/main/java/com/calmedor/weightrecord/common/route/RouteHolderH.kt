/*
 * Internal route holder that adds nothing to BaseRouteHolder's behavior.
 */
package com.calmedor.weightrecord.common.route

internal class RouteHolderH : BaseRouteHolder()
