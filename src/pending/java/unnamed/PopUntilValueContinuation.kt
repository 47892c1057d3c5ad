package unnamed

internal class PopUntilValueContinuation(
    private val scaffoldState: ShapeMapState
) {
    suspend operator fun invoke() {
        // The string is passed through as the navigation label.
        scaffoldState.navigateBack("PopUntilScaffoldValueChange")
    }
}
