package unnamed

/**
 * The units the values are shown in: distance unit 1, 2 or 3 (as "cb_units_list") and compass
 * unit 10 (degrees) or 11 (mils, as "cb_units_compass_list").
 */
object UnitFormats {
    class UnitConfig {
        @JvmField
        var unit = 1
    }

    @JvmField
    val unitConfig = UnitConfig()

    @JvmField
    var distanceUnit = 1

    @JvmField
    var compassUnit = 10
}
