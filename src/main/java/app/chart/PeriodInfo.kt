package app.chart

// The period a bar covers (end fields only for weeks), for whose records the bar is tapped.
class PeriodInfo {
    var cardId: Long? = null
    var periodType = 0
    var category = 0
    var year = 0
    var month = 0
    var date = 0
    var endYear = 0
    var endMonth = 0
    var endDate = 0
}
