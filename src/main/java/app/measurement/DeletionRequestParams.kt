package app.measurement

/** Parameters of a registration deletion (MeasurementApi.deleteRegistrations). */
class DeletionRequestParams
