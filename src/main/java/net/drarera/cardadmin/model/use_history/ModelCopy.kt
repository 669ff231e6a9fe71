/*
 * Card.copy and Point.copy rebuild an object through its full constructor, each parameter
 * defaulting to the receiver's current value, so a caller names only the fields that change.
 */
package net.drarera.cardadmin.model.use_history

// The data-class copy of the Java model classes, for Kotlin callers (named arguments).
fun Card.copy(
    id: Long = this.id,
    IDm: String = this.IDm,
    cardType: Int = this.cardType,
    name: String = this.name,
    iconType: Int = this.iconType,
    balance: Int = this.balance,
    year: Int = this.year,
    month: Int = this.month,
    date: Int = this.date,
    displayOrder: Int = this.displayOrder,
) = Card(id, IDm, cardType, name, iconType, balance, year, month, date, displayOrder)

/**
 * For example, p.copy(points = 0) keeps id, cardId and the date.
 */
fun Point.copy(
    id: Long = this.id,
    cardId: Long = this.cardId,
    year: Int = this.year,
    month: Int = this.month,
    date: Int = this.date,
    points: Int = this.points,
) = Point(id, cardId, year, month, date, points)
