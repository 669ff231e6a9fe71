/*
 * Posts to nameResult a card name that no saved card uses yet.
 */
package app.usage2

suspend fun CardViewModel.lookupName(cardName: String) {
    val name = findAvailableName(cardName)
    nameResult.postValue(name)
}
