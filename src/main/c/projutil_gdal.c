/* JNI side of com.miberen.mapapp.ProjUtilGDAL (libprojutil_gdal), on PROJ's C API. */
#include <jni.h>
#include <proj.h>
#include <math.h>
#include <stdlib.h>

#define FN(name) Java_com_miberen_mapapp_ProjUtilGDAL_##name

/* x/y from one SRS definition (proj string, "epsg:N", WKT) to another, in lon/lat (east/north) order; null on failure. */
JNIEXPORT jdoubleArray JNICALL FN(transform)(JNIEnv *env, jobject self, jstring fromProj4, jstring toProj4, jdouble x, jdouble y) {
    const char *from = (*env)->GetStringUTFChars(env, fromProj4, NULL);
    const char *to = (*env)->GetStringUTFChars(env, toProj4, NULL);
    PJ_CONTEXT *ctx = proj_context_create();
    PJ *p = proj_create_crs_to_crs(ctx, from, to, NULL);
    (*env)->ReleaseStringUTFChars(env, fromProj4, from);
    (*env)->ReleaseStringUTFChars(env, toProj4, to);
    jdoubleArray r = NULL;
    if (p != NULL) {
        PJ *norm = proj_normalize_for_visualization(ctx, p);
        if (norm != NULL) {
            PJ_COORD c = proj_trans(norm, PJ_FWD, proj_coord(x, y, 0, 0));
            if (proj_errno(norm) == 0 && c.xy.x != HUGE_VAL) {
                r = (*env)->NewDoubleArray(env, 2);
                jdouble v[2] = {c.xy.x, c.xy.y};
                (*env)->SetDoubleArrayRegion(env, r, 0, 2, v);
            }
            proj_destroy(norm);
        }
        proj_destroy(p);
    }
    proj_context_destroy(ctx);
    return r;
}

JNIEXPORT jstring JNICALL FN(version)(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, proj_info().version);
}

JNIEXPORT jint JNICALL FN(setEnv)(JNIEnv *env, jobject self, jstring key, jstring value) {
    const char *k = (*env)->GetStringUTFChars(env, key, NULL);
    const char *v = (*env)->GetStringUTFChars(env, value, NULL);
    int rc = setenv(k, v, 1);
    (*env)->ReleaseStringUTFChars(env, key, k);
    (*env)->ReleaseStringUTFChars(env, value, v);
    return rc;
}
