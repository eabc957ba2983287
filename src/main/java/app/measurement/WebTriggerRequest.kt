package app.measurement

/** Parameters of a web trigger registration (MeasurementApi.registerWebTrigger). */
class WebTriggerRequest
