/*
 * Route codes for UserInfoRouter.routeByBaseType, which acts only on 1 and 2.
 */
package com.calmedor.weightrecord.route

object RouteTypes {
  const val PROFILE_TYPE = 1
  const val TARGET_TYPE = 2
  const val SKIN_TYPE = 3
}
