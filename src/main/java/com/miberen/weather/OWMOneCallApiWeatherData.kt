package com.miberen.weather

/**
 * Answer of the OpenWeatherMap One Call API (JSON, read with gson): hourly and daily forecasts
 * and the official alerts, which the answer leaves out when there are none.
 */
class OWMOneCallApiWeatherData(
    val hourly: Array<Hourly>,
    val daily: Array<Daily>,
    val alerts: Array<Alert>?
)
