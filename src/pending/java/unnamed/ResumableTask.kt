/*
 * Starts the work for one text session in the scope passed as value to create. It launches
 * ResumeCoroutine kind 4, launches a TagWatcher when tag2 is present, then attaches a DagCollector
 * to dagFactory and stays suspended on it. invoke always reports COROUTINE_SUSPENDED.
 */
package unnamed

class ResumableTask(
    val tag2: TagSource?,
    val textState: TextState,
    val tag: TagConfig,
    val dagBuilder: DagBuilder,
    val dagFactory: DagFactory,
    val environment: Environment,
    val date: DateSource,
    val callbacks: CallbackSet,
    val settings: SettingsHolder,
    val s2: SecondaryState,
    completion: Completion?,
) : SuspendBlock(2, completion), Callable2 {
    var resumed = false
    /**
     * Holds the value given to create, which invokeSuspend casts to Scope. An instance built
     * directly leaves it null, and that cast would throw.
     */
    var result: Any? = null

    override fun create(completion: Completion?, value: Any?): Completion {
        val coroutine = ResumableTask(
            tag2, textState, tag, dagBuilder, dagFactory, environment, date, callbacks, settings, s2, completion
        )
        coroutine.result = value
        return coroutine
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        (create(p2 as Completion?, p1) as ResumableTask).invokeSuspend(UnitValue.INSTANCE)
        return SuspendState.COROUTINE_SUSPENDED
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (resumed) {
            Results.throwOnFailure(result)
            // the attached collector never completes normally
            NeverReturns.fail()
            return null
        }
        Results.throwOnFailure(result)
        val s = this.result as Scope

        val startFn = ResumeCoroutine(textState, dagBuilder, null, 4)
        Coroutines.launch(s, null, StartMode.UNDISPATCHED, startFn, 1)
        val source = tag2
        if (source != null) {
            Coroutines.launch(s, null, null, TagWatcher(source, dagBuilder, null, 2), 3)
        }

        // The binding ties textState, tag and dagBuilder to the same scope the launches above
        // used.
        val binding = ScopeBinding(textState, tag, dagBuilder, s)
        val collector = DagCollector(textState, environment, dagBuilder, date, binding, tag, callbacks, settings, s2)

        // resumed is set before attach, so any resume, even one arriving during attach, takes the
        // failure branch above.
        resumed = true
        dagFactory.attach(collector, this)
        return SuspendState.COROUTINE_SUSPENDED
    }
}
