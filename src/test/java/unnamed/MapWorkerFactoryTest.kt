/*
 * Checks that WorkManager creates the app's workers through MapWorkerFactory. The first test maps
 * EchoWorker's class name to a provider of a hand-written WorkerFactory and initializes
 * WorkManager with the result. It then runs one request and checks that the factory built exactly
 * one worker, and that the factory's extra argument reached the work's output. The second test
 * checks that MainApplication's WorkManager configuration carries the very factory instance the
 * application exposes.
 */
package unnamed

import android.content.Context
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.quarerix.summit.MainApplication
import com.quarerix.summit.main.waitUntil
import java.util.Collections
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** WorkManager builds the app's workers through the application's MapWorkerFactory. */
@RunWith(RobolectricTestRunner::class)
class MapWorkerFactoryTest {

    /**
     * The third constructor parameter means WorkManager's default reflective factory, which looks
     * for a (Context, WorkerParameters) constructor, cannot build this worker; only a factory that
     * supplies suffix can.
     */
    class EchoWorker(context: Context, params: WorkerParameters, private val suffix: String) : Worker(context, params) {
        /**
         * With input "hi" and suffix "!", the output is "hi!". A missing "text" entry would give
         * "null!", because Kotlin's plus on a nullable String prints null.
         */
        override fun doWork(): Result = Result.success(workDataOf("echo" to inputData.getString("text") + suffix))
    }

    @Test
    fun workersAreBuiltByTheFactoryRegisteredForTheirClass() {
        val context: Context = RuntimeEnvironment.getApplication()
        // The list is synchronized because workers are created on WorkManager's background
        // executor while the test thread reads the list.
        val built = Collections.synchronizedList(ArrayList<ListenableWorker>())
        // A worker's assisted factory supplies what the worker needs beyond its parameters.
        val echoFactory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker =
                EchoWorker(appContext, workerParameters, "!").also { built.add(it) }
        }
        val factory = MapWorkerFactory(mapOf(EchoWorker::class.java.name to Provider<WorkerFactory> { echoFactory }))
        // initialize sets the process-wide instance, so getInstance below returns the WorkManager
        // that uses this factory.
        WorkManager.initialize(context, Configuration.Builder().setWorkerFactory(factory).build())

        val request = OneTimeWorkRequestBuilder<EchoWorker>().setInputData(workDataOf("text" to "hi")).build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(request)
        // The asserts below need the work to be finished, and this condition is true only once the
        // work's state is SUCCEEDED.
        waitUntil { workManager.getWorkInfoById(request.id).get()?.state == WorkInfo.State.SUCCEEDED }

        // A single entry shows the mapped factory was asked exactly once for the single request.
        assertEquals(1, built.size)
        assertEquals("hi!", workManager.getWorkInfoById(request.id).get()!!.outputData.getString("echo"))
    }

    @Test
    fun theApplicationHandsItsFactoryToWorkManager() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        assertSame(app.workerFactory, app.workManagerConfiguration.workerFactory)
    }
}
