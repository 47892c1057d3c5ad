/*
 * Hosts a RouteListFragment through BaseFragmentActivity's createFragment hook.
 */
package com.miberen.mapapp

class P2PRouteListFragmentActivity : BaseFragmentActivity() {

    override fun createFragment(): BaseFragment<*> = RouteListFragment()
}
