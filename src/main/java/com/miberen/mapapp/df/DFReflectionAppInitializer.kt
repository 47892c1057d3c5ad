/*
 * An empty subclass: all of its behavior is inherited from PluginLoader unchanged.
 */
package com.miberen.mapapp.df

import unnamed.PluginLoader

class DFReflectionAppInitializer : PluginLoader()
