package service

import android.os.IBinder
import com.google.android.gms.common.internal.e_2
import com.google.android.gms.internal.base.zaa

/** Client bound to the remote service [binder]; its service is a [ServiceProxy]. */
class ServiceClient(binder: IBinder?) : e_2(binder) {
    override fun createServiceInterface(binder: IBinder) = ServiceProxy(binder)
}

/** Binder proxy of the remote service. */
class ServiceProxy(remote: IBinder) : zaa(remote, DESCRIPTOR) {
    companion object { const val DESCRIPTOR = "com.google.android.gms.common.internal.service.IClientTelemetryService" }
}
