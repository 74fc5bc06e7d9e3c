/*
 * Bundles many small, unrelated behaviours in one class, and the integer mode set by each
 * constructor selects which one an instance performs. The behaviours include future and
 * cancellation callbacks for camera surfaces, capture sessions and fragment animators, a keyed
 * ViewModel lookup, a camera map, constraint-layout child measuring, fragment menu provider
 * dispatch, notice repository and presenter setup, and analytics registration and log sending. The
 * constructors store their inputs in the untyped slots primary, secondary and tertiary. The shared
 * entry points runAction, onSuccess, onFailure, run and toString branch on mode, and the other
 * methods cast the slots back to the types their own constructor stored.
 */
package app.receivers

import agreement.AgreementManager
import analytics.AnalyticsCore
import android.animation.Animator
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.location.Location
import android.location.LocationManager
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOperation
import androidx.core.os.CancellationSignal
import androidx.fragment.app.FragmentMenuProvider
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import camera2.CameraControlImpl
import camera2.CameraFactory
import camera2.CaptureSession
import common.Helper
import androidx.concurrent.futures.CallbackToFutureAdapter
import concurrent.CancellableTask
import contract.NoticeHost
import contract.NoticeListView
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
import control.CaptureConfig
import control.ControlInternal
import core.CameraInitException
import core.CaptureException
import core.Registration
import core.RequestCancelledException
import core.SessionResult
import core.SurfaceResult
import core.UnavailableException
import device.AgentInfo
import diag.DiagUtils
import diag.LogEntry
import dradalia.ipc.DmaProxy
import executor.TaskQueue
import futures.FutureCallback
import io.reactivex.rxjava3.disposables.CompositeDisposable
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.MutableCreationExtras
import com.google.common.util.concurrent.ListenableFuture
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure.Measure
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure.Measurer
import notice.NoticeRepositoryImpl
import pipeline.CaptureTask
import registration.AgreementCallback
import registration.AgreementTask
import registration.RegistrationAction
import sender.LogSender
import androidx.constraintlayout.core.PriorityGoalRow
import androidx.constraintlayout.core.SolverVariable
import tracking.TrackingConfig
import utils.AppLog
import utils.DirectExecutor
import java.lang.reflect.Method
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList

// The merged modes hold CameraX's completers and consumers untyped.
private typealias Completer = CallbackToFutureAdapter.Completer<Any?>
private typealias Consumer = androidx.core.util.Consumer<Any?>

class TaskHolder : CancellationSignal.OnCancelListener, FutureCallback<Any?>, CallbackToFutureAdapter.Resolver<Any?>, NoticeHost, task.Task {
    // Selects which of the merged behaviours this instance performs
    @JvmField
    var mode: Int = 0
    // Its meaning depends on mode. Because every method casts these slots to the types its own
    // constructor stored, calling a method on a holder built for another mode fails with a
    // ClassCastException or a NullPointerException.
    @JvmField
    var primary: Any? = null
    @JvmField
    val secondary: Any?
    @JvmField
    val tertiary: Any?
    // Mode 17: NoticeListActivity reads the presenter's view, interactor and subscriptions under these names.
    @JvmField
    var view: Any? = null
    @JvmField
    var repository: Any? = null
    @JvmField
    var disposables: Any? = null



    // Mode 1 reads the LocationManager from secondary. This returns null in three cases: when that
    // slot is null, when the provider is disabled, or when the lookup throws, for example a
    // SecurityException without location permission.
    fun getLastKnownLocationForProvider(provider: String): Location? {
        val locationManager = secondary as LocationManager? ?: return null
        return try {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.getLastKnownLocation(provider)
            } else null
        } catch (e: Exception) {
            // The failure is logged at debug level and swallowed, so callers only ever see a null
            // result.
            Log.d("TwilightManager", "Failed to get last known location", e)
            null
        }
    }



    fun runAction(){
        // The success path of the future-callback modes. Any mode not listed falls to the last
        // branch, which only clears the capture session's pending task.
        when(mode){
            // Both the Surface and its backing SurfaceTexture are released, in that order, once
            // the future completes.
            2 -> {
                (primary as Surface).release()
                (secondary as SurfaceTexture).release()
            }

            // Completes the completer in primary with null, and passes set's result to
            // AppLog.checkState.
            3 -> AppLog.checkState(null,
                (primary as Completer).set(null))

            // Result code 0 marks success; the failure path in onFailure sends code 1 for the same
            // surface.
            4 -> (primary as Consumer).accept(
                SurfaceResult(
                    0,
                    (secondary as Surface)
                )
            )

            5 -> {
                (primary as Runnable).run()
                tertiary as CaptureTask
                // this path always ends in a NullPointerException
                throw NullPointerException()
            }

            // Forwards the SessionResult in secondary as the completer's value.
            8 -> (primary as Completer).set((secondary as SessionResult))

            else ->  (tertiary as CaptureSession).pendingTask = null
        }

    }

    // Mode for fragment animators: cancellation ends the Animator in primary, which moves it to
    // its end state, and then logs the owning operation only when verbose FragmentManager logging
    // is on.
    override fun onCancel(){
        val animator: Animator = primary as Animator
        animator.end()
        if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            Log.v(
                "FragmentManager", "Animator from operation "
                        + (secondary as FragmentOperation?) + " has been canceled."
            )
        }
    }

    // Fixed at 0 for every mode.
    override fun getPriority(): Int {
        return 0
    }

    // Mode 15: the store keeps the models, the factory builds missing ones, and the default extras
    // seed the extras passed to the factory.
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, defaultCreationExtras: CreationExtras){
        mode = 15
        primary = store
        secondary = factory
        tertiary = defaultCreationExtras
    }

    // The Int argument is never read; this constructor chains through the two-argument form to
    // empty extras.
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, ignored: Int): this(store, factory){
        mode = 15
    }

    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory): this(store, factory, CreationExtras.Empty){
        mode = 15
    }
    // The key is a fixed prefix plus the canonical class name, so a class a.b.Foo maps to
    // "androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.Foo", and every request for the same
    // class reuses one slot in the store.
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> createViewModel(modelClass: Class<T>): T {
        // Local and anonymous classes have no canonical name, so they are rejected before any
        // lookup.
        val canonicalName = modelClass.canonicalName ?:
        throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        return getOrCreateModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName) as T
    }
    // Returns the stored model when it is an instance of the requested class. Otherwise it builds
    // a new model and replaces whatever was stored under that key.
    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> getOrCreateModel(modelClass: Class<T>, key: String): T {
        val viewModel = (primary as ViewModelStore).get(key)
        if (modelClass.isInstance(viewModel)) {
            return viewModel as T
        }
        // The default extras are copied, so adding the key here never changes the extras held in
        // tertiary.
        val extras = MutableCreationExtras(tertiary as CreationExtras).apply {
            set(ViewModelProvider.NewInstanceFactory.VIEW_MODEL_KEY, key)
        }
        // Factories that only implement the older create(Class) overload throw AbstractMethodError
        // on the extras form, so the call falls back to that overload without extras.
        val newModel = try {
            (secondary as ViewModelProvider.Factory).create(modelClass, extras)
        } catch (e: AbstractMethodError) {
            (secondary as ViewModelProvider.Factory).create(modelClass)
        }
        // put clears the model previously held under this key, if any.
        (primary as ViewModelStore).put(key, newModel)
        return newModel as T
    }

    // Uses the owner's default creation extras when the owner provides them, and empty extras
    // otherwise.
    constructor(store: ViewModelStoreOwner, factory: ViewModelProvider.Factory): this(
        store.viewModelStore, factory, if (store is HasDefaultViewModelProviderFactory) {
            store.defaultViewModelCreationExtras
        } else CreationExtras.Empty){
        mode = 15
    }


    // Mode 12: the list holds the menu providers that hasPendingTransitions and dispatchStart
    // iterate. A CopyOnWriteArrayList lets those loops run over a snapshot while providers are
    // added or removed.
    constructor(runnable: Runnable){
        this.mode = 12
        secondary = CopyOnWriteArrayList<FragmentMenuProvider>()
        tertiary = HashMap<Any?, Any?>()
        primary = runnable
    }

    // Uses the default locale's string form, such as "en_US", as the locale for the mode-16
    // constructor.
    constructor(context: Context): this(context, Locale.getDefault().toString()){
        mode = 16
    }

    /**
     * Mode 17. secondary holds a mode-16 holder for the same context. tertiary holds the subscriptions.
     */
    constructor(context: Context, listView: NoticeListView){
        mode = 17
        primary = listView
        secondary = TaskHolder(context)
        tertiary = CompositeDisposable()
        view = primary
        repository = secondary
        disposables = tertiary
    }

    // Mode 6: primary is a private lock object guarding the camera map in secondary, which maps
    // camera id to camera in insertion order.
    constructor(){
        mode = 6
        primary = Any()
        secondary = LinkedHashMap<Any?, Any?>()
        tertiary = HashSet<Any?>()
    }

    constructor(context: Context, locale: String){
        // Mode 16 keeps one NoticeRepositoryImpl per process in its static instance and stores the
        // locale in secondary.
        mode = 16
        // lazily creates the shared store on first use
        val store = synchronized(NoticeRepositoryImpl::class.java) {
            // The check runs under the class lock, so concurrent first calls create only one
            // repository. That repository is built from the application context rather than the
            // passed context.
            if (NoticeRepositoryImpl.instance == null) {
                NoticeRepositoryImpl.instance = NoticeRepositoryImpl(context.applicationContext)
            }
            NoticeRepositoryImpl.instance
        }
        primary = store
        secondary = locale
        tertiary = null
    }

    // Takes the snapshot under the same lock as addCameras, so it never sees a half-filled map,
    // and it keeps insertion order.
    fun copyValues() = synchronized((primary!!)) { LinkedHashSet((secondary as MutableMap<*, *>).values) }


    // Runs under the mode-6 lock. An id already in the map is overwritten with the camera the
    // factory returns now.
    @Suppress("UNCHECKED_CAST")
    @Throws(CameraInitException::class)
    fun addCameras(cameraFactory: CameraFactory) = synchronized((primary!!)) {
        try {
            // Copying the ids into a LinkedHashSet drops duplicate ids while keeping the factory's
            // order.
            val cameras: LinkedHashSet<String> = LinkedHashSet<String>(cameraFactory.cameraIds)
            for (cameraId in cameras) {
                Helper.log("CameraRepository", "Added camera: $cameraId")
                (secondary as MutableMap<String, Any?>)[cameraId] = cameraFactory.getCamera(cameraId)
            }
        } catch (e: UnavailableException) {
            // Failures to list or open cameras surface to callers only as CameraInitException,
            // with the cause attached.
            throw CameraInitException(e)
        }
        // The explicit Unit gives the synchronized block, and so the method, a Unit result.
        Unit
    }

    // Mode 11 reuses the single Measure in secondary for every child. The widget's behaviours and
    // current size go in, the measurer fills in the measured values, and those values are written
    // back to the widget.
    fun measureChild(measureStrategy: Int, widget: ConstraintWidget, measurer: Measurer): Boolean {
        val measure = secondary as Measure
        val horizontalBehavior = widget.getDimensionBehaviour(0)
        val verticalBehavior = widget.getDimensionBehaviour(1)
        measure.horizontalBehavior = horizontalBehavior
        measure.verticalBehavior = verticalBehavior
        measure.horizontalDimension = widget.getWidth()
        measure.verticalDimension = widget.getHeight()
        measure.measuredNeedsSolverPass = false
        measure.measureStrategy = measureStrategy
        // Only a MATCH_CONSTRAINT side can take a ratio, and a ratio applies only when
        // dimensionRatio is positive.
        val horizontalBehaviorMatchConstraints = horizontalBehavior == DimensionBehaviour.MATCH_CONSTRAINT
        val verticalBehaviorMatchConstraints = verticalBehavior == DimensionBehaviour.MATCH_CONSTRAINT
        val horizontalUseRatio =
            horizontalBehaviorMatchConstraints && widget.dimensionRatio > 0.0f
        val verticalUseRatio =
            verticalBehaviorMatchConstraints && widget.dimensionRatio > 0.0f
        if (horizontalUseRatio &&
            widget.mResolvedMatchConstraintDefault[0] == 4
        ) {
            // This means we can set the ratio dimension directly
            measure.horizontalBehavior = DimensionBehaviour.FIXED
        }
        if (verticalUseRatio &&
            widget.mResolvedMatchConstraintDefault[1] == 4
        ) {
            // This means we can set the ratio dimension directly
            measure.verticalBehavior = DimensionBehaviour.FIXED
        }
        // The measurer sees FIXED on a ratio side, so it treats that dimension as already set.
        measurer.measure(widget, measure)
        widget.setWidth(measure.measuredWidth)
        widget.setHeight(measure.measuredHeight)
        widget.hasBaseline = measure.measuredHasBaseline
        widget.baselineDistance = measure.measuredBaseline
        // The flag is recomputed from the distance, so a reported baseline at distance 0 ends up
        // as no baseline.
        widget.hasBaseline = widget.baselineDistance > 0
        // The strategy is reset so the next child measured with this shared Measure starts from 0.
        measure.measureStrategy = 0
        // True when the measurer asked for a further solver pass for this child.
        return measure.measuredNeedsSolverPass
    }

    // Applies the size to the passed widget but lays out the container in tertiary, so the two are
    // expected to be the same root.
    fun solveLinearSystem(
        widget: ConstraintWidgetContainer,
        pass: Int,
        width: Int,
        height: Int
    ) {
        val previousMinWidth = widget.minWidth
        val previousMinHeight = widget.minHeight
        // Minimums are zeroed while the width and height are set, so the passed size is written
        // with no minimum in force.
        widget.minWidth = 0
        widget.minHeight = 0
        widget.setWidth(width)
        widget.setHeight(height)
        // Restores the old minimums but clamps negatives to zero: a previous minWidth of -5
        // becomes 0, while 100 stays 100.
        if (previousMinWidth < 0) {
            widget.minWidth = 0
        } else {
            widget.minWidth = previousMinWidth
        }
        if (previousMinHeight < 0) {
            widget.minHeight = 0
        } else {
            widget.minHeight = previousMinHeight
        }
        val container = tertiary as ConstraintWidgetContainer
        container.setPass(pass)
        container.layout()
    }

    // Rebuilds the mode-11 list in primary from scratch with every child that is MATCH_CONSTRAINT
    // on either axis, then invalidates the dependency graph so it is rebuilt.
    @Suppress("UNCHECKED_CAST")
    fun updateHierarchy(layout: ConstraintWidgetContainer) {
        (primary as ArrayList<ConstraintWidget>).clear()
        val size = layout.children.size
        for (i in 0 until size) {
            val widget: ConstraintWidget = layout.children.get(i) as ConstraintWidget
            val horizontalBehavior = widget.getDimensionBehaviour(0)
            val verticalBehavior = widget.getDimensionBehaviour(1)
            if (horizontalBehavior == DimensionBehaviour.MATCH_CONSTRAINT ||
                verticalBehavior == DimensionBehaviour.MATCH_CONSTRAINT
            ) {
                (primary as ArrayList<ConstraintWidget>).add(widget)
            }
        }
        layout.invalidateGraph()
    }

    // Stops at the first provider whose dispatch returns true. An empty list returns false, and
    // every entry must be non-null because of the !! operator.
    @Suppress("UNCHECKED_CAST")
    fun hasPendingTransitions(): Boolean {
        for (entry in secondary as CopyOnWriteArrayList<FragmentMenuProvider?>) {
            val operationNotYetComplete = entry!!.menus.dispatchOptionsItemSelected()
            if (operationNotYetComplete) {
                return true
            }
        }
        return false
    }




    // Both branches delegate to runAction, so success handling is decided entirely there.
    override fun onSuccess(result: Any?) {
        when (mode) {
            2, 3, 4, 5, 8 -> runAction()
            else -> runAction()
        }
    }


    // Calls dispatchOptionsMenuClosed on every registered provider in list order; an empty list
    // does nothing.
    @Suppress("UNCHECKED_CAST")
    fun dispatchStart() {
        for (entry in secondary as CopyOnWriteArrayList<FragmentMenuProvider?>) {
            entry!!.menus.dispatchOptionsMenuClosed()
        }
    }

    // Used when wrapping a Callable as a future. It registers a cancellation listener on the
    // completer, run on a direct executor, and hands the completer to the CancellableTask in
    // tertiary so that task can complete it later.
    override fun attachCompleter(completer: Completer): String {
        val runnable = androidx.activity.CallbackRunnable(8, this)
        val executor: DirectExecutor = DiagUtils.directExecutor()
        completer.addCancellationListener(runnable, executor)
        (tertiary as CancellableTask).taskRef.set(completer)
        // The returned tag only labels the future; it is built from the Callable's toString.
        return "HandlerScheduledFuture-" + (secondary as Callable<*>).toString()
    }

    // Mode 18 handles analytics registration and agreement sending, and every other mode is
    // treated as the mode-19 log send.
    override fun run() {
        when (mode) {
            18 -> {
                val analyticsCore = tertiary as AnalyticsCore
                // Nothing runs when analytics is disabled for this core.
                if (AnalyticsCore.isEnabled(analyticsCore)) {
                    val dradaliaConfig: TrackingConfig = primary as TrackingConfig
                    val context: Context = analyticsCore.context
                    val appVersion: String? = Helper.getAppVersion(context)
                    val savedVersion: String? = context.getSharedPreferences(
                        "SamsungAnalyticsPrefs",
                        Context.MODE_PRIVATE
                    ).getString("appVersionSetting", "")
                    // The stored app version is compared with the current one. A missing stored
                    // value is saved and then registered. A changed, non-empty version is saved
                    // without registering in this call. Any other case registers, so a stored
                    // "1.0" with a current "1.1" only saves, while "1.0" with "1.0" registers.
                    if (TextUtils.isEmpty(savedVersion)) {
                        context.getSharedPreferences("SamsungAnalyticsPrefs", Context.MODE_PRIVATE)
                            .edit().putString(
                                "appVersionSetting",
                                appVersion
                            ).apply()
                        Registration.register(context, dradaliaConfig)
                    } else if (savedVersion != appVersion && !TextUtils.isEmpty(appVersion)) {
                        context.getSharedPreferences("SamsungAnalyticsPrefs", Context.MODE_PRIVATE)
                            .edit().putString(
                                "appVersionSetting",
                                appVersion
                            ).apply()
                    } else {
                        Registration.register(context, dradaliaConfig)
                    }
                    val application = secondary as Application
                    val trackingConfig = primary as TrackingConfig
                    val previousInfoAction = RegistrationAction.SEND_PREVIOUS_REGISTRATION_INFO
                    val manager = AgreementManager(application, trackingConfig)
                    // Each stored entry in the terms preferences file is re-sent as an agreement
                    // task keyed by its entry key. Every value in that file must be a Long
                    // timestamp, or the cast throws.
                    for (entry in (manager.application as Application).getSharedPreferences("SATerms", Context.MODE_PRIVATE).all
                        .entries) {
                        val key = entry.key as String
                        val longValue = entry.value as Long
                        AppLog.debug("Send previous agreement, timestamp : $longValue")
                        TaskQueue.getInstance()
                            .add(AgreementTask((manager.config as TrackingConfig).trackingId, key, longValue,
                                AgreementCallback(manager, key, longValue)))
                    }
                    val action = manager.action as RegistrationAction
                    // The broadcast and the new agreement are skipped when the manager's action is
                    // the one that only resends previous registration info.
                    if (action != previousInfoAction) {
                        // The broadcast is sent only when the agent version is 2 or higher. It
                        // carries the tracking id and agree=false, and only the sensitive-data
                        // deletion action adds the event type list [10, 11].
                        if (AgentInfo.version >= 2) {
                            AppLog.debug(String.format("Send broadcast for %s, tid : %s", action.action,
                                (manager.config as TrackingConfig).trackingId))
                            val broadcastContext: Context = manager.application as Application
                            val intent = Intent()
                            intent.setPackage("com.sec.android.diagmonagent")
                            intent.setAction((manager.action as RegistrationAction).action)
                            intent.putExtra("tid", (manager.config as TrackingConfig).trackingId)
                            intent.putExtra("agree", false)
                            if (manager.action as RegistrationAction == RegistrationAction.DELETE_SENSITIVE_APP_DATA) {
                                val list = ArrayList<Int>()
                                list.add(10)
                                list.add(11)
                                intent.putIntegerArrayListExtra("event_type", list)
                            }
                            broadcastContext.sendBroadcast(intent)
                            // Only agent version 2 flags its log sender as needing an update after
                            // the broadcast.
                            if (AgentInfo.version == 2) {
                                (DiagUtils.getSender(manager.application as Application, 2,
                                    manager.config as TrackingConfig) as LogSender).needsUpdate = true
                            }
                        }
                        // The new agreement is queued with the current time, after all previously
                        // stored agreements.
                        val currentTimeMillis = System.currentTimeMillis()
                        AppLog.debug("Send agreement, timestamp : $currentTimeMillis")
                        val agreementKey = manager.agreementKey as String
                        TaskQueue.getInstance()
                            .add(AgreementTask((manager.config as TrackingConfig).trackingId, agreementKey,
                                currentTimeMillis, AgreementCallback(manager, agreementKey, currentTimeMillis)))
                    }
                }
            }

            else -> try {
                // Mode 19 sends the LogEntry in primary through the proxy with the config's
                // tracking id, the entry's type name, its timestamp and its body.
                val dmaProxy =
                    secondary as DmaProxy
                val registrationInformation =
                    tertiary as TrackingConfig
                val trackingId = registrationInformation.trackingId
                val logEntry = primary as LogEntry
                val type = androidx.activity.LibraryHelpers.logTypeName(logEntry.type)
                dmaProxy.sendLogWithTime(
                    trackingId,
                    type,
                    logEntry.timestamp,
                    logEntry.body
                )
            } catch (ex: Exception) {
                // Send failures are logged and swallowed, so the task ends normally.
                AppLog.error("failed to send log" + ex.message)
            }
        }
    }

    // Only mode 10 has a custom string form; all other modes use the default Object form.
    override fun toString(): String {

        when (mode) {
            10 -> {
                // The goal strengths are package-private in constraintlayout-core, so this prints
                // only the variable, for example "[ ] v". A null primary prints "[ ] null".
                var ret: String =
                    "[ "
                ret += "] " + (primary as SolverVariable?)
                return ret
            }

            else ->  return super.toString()
        }
    }

    // Failure handling for the future-callback modes; the branch taken depends on mode.
    override fun onFailure(ex: Throwable) {
        when (mode) {
            // Failure is not expected for mode 2, so the cause is rethrown wrapped in an
            // IllegalStateException.
            2 -> {
                throw IllegalStateException("Future should never fail. Did it get completed by GC?", ex);
            }

            // A cancelled request cancels the future in secondary without interrupting it, and any
            // other failure completes the completer in primary with null.
            3 -> {
                if (ex is RequestCancelledException) {
                    AppLog.checkState(null,
                        (secondary as ListenableFuture<*>).cancel(false))
                } else {
                    AppLog.checkState(null,
                        (primary as Completer).set(null))
                }
            }

            4 -> {
                // The check expects only cancellation failures here. After it, the consumer is
                // given result code 1 for the surface, against code 0 on success.
                val cancelledDueToRequirements: Boolean = ex is RequestCancelledException
                AppLog.checkState("Camera surface session should only fail with request cancellation. Instead failed due to:\n"
                        + ex, cancelledDueToRequirements)
                (primary as Consumer).accept(
                    SurfaceResult(
                        1,
                        (secondary as Surface)
                    )
                )
            }

            5 -> {
                // both paths always end in a NullPointerException
                if (ex is CaptureException) {
                    secondary as DiagUtils
                    Helper.checkMainThread()
                    throw NullPointerException()
                }
                secondary as DiagUtils
                CaptureException(2, "Failed to submit capture request", ex)
                Helper.checkMainThread()
                throw NullPointerException()
            }

            // Mode 8 passes the failure straight through to the completer's future.
            8 -> {
                (primary as Completer).setException(ex)
            }

            else ->  {
                (tertiary as CaptureSession).pendingTask = null
                // The default branch clears the pending task. It then resubmits each queued
                // CaptureConfig to the camera control in order and clears the queue, so nothing is
                // sent twice.
                if ((primary as List<*>).isNotEmpty()) {
                    for (captureConfig in primary as List<CaptureConfig>) {
                        ((secondary as ControlInternal) as CameraControlImpl).submit(captureConfig)
                    }
                    (primary as MutableList<*>).clear()
                }
            }
        }
    }

    // The arguments come in tertiary, primary, secondary, mode order, which differs from the field
    // order, so callers must pass them in that sequence.
    constructor(tertiaryValue: Any?, primaryValue: Any?, secondaryValue: Any?, modeValue: Int){
        mode = modeValue
        tertiary = tertiaryValue
        primary = primaryValue
        secondary = secondaryValue
    }

    // Mode 10 leaves primary null, so toString prints it as null; the two rows go to tertiary and
    // secondary.
    constructor(
        row: PriorityGoalRow,
        other: PriorityGoalRow,
    ) {
        mode = 10
        tertiary = row
        secondary = other
    }

    // Mode 20 stores the three Method objects in primary, secondary and tertiary, in argument
    // order.
    constructor(
        firstMethod: Method,
        secondMethod: Method,
        thirdMethod: Method,
    ) {
        mode = 20
        primary = firstMethod
        secondary = secondMethod
        tertiary = thirdMethod
    }

    // The slot layout here matches what run reads in its non-analytics branch: the entry in
    // primary, the proxy in secondary and the config in tertiary.
    constructor(
        proxy: DmaProxy,
        trackingConfig: TrackingConfig,
        entry: LogEntry,
    ) {
        mode = 19
        primary = entry
        secondary = proxy
        tertiary = trackingConfig
    }

    // Mode 1 keeps the context and LocationManager, and a fresh TwilightState in tertiary for this
    // holder.
    constructor(
        context: Context,
        manager: LocationManager,
    ) {
        mode = 1
        tertiary = TwilightState()
        primary = context
        secondary = manager
    }

    /**
     * Mode 11. The list, Measure and container are reused by updateHierarchy, measureChild and
     * solveLinearSystem.
     */
    constructor(
        container: ConstraintWidgetContainer,
    ) {
        mode = 11
        primary = ArrayList<ConstraintWidget>()
        secondary = Measure()
        tertiary = container
    }


    // A single static slot for a shared holder, set and read from outside this class.
    companion object {
        @JvmField
        var instance: TaskHolder? = null

    }
}
