package com.calmedor.weightrecord.common.route

/**
 * The route event of the exercise search's track button; everything comes from BaseRouteHolder.
 */
class RouteHolder : BaseRouteHolder()
