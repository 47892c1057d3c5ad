/* JNI side of com.miberen.mapapp.AGDLWarpFactory (libagdlwarp): one open source dataset per warp instance. */
#include "agdl_common.h"
#include <pthread.h>
#include <stdlib.h>
#include <stdint.h>
#include <string.h>
#include <cpl_conv.h>

#define FN(name) Java_com_miberen_mapapp_AGDLWarpFactory_##name

typedef struct {
    GDALDatasetH src;
    char *srs;
    int tileSize;
    pthread_mutex_t lock;   /* a GDAL dataset handle is not safe for concurrent use */
} WarpInstance;

static void set(const char *key, const char *value) {
    setenv(key, value, 1);
    CPLSetConfigOption(key, value);
}

JNIEXPORT void JNICALL FN(initGDAL)(JNIEnv *env, jobject self, jstring gdalData, jstring projData, jstring wmsCache) {
    const char *g = (*env)->GetStringUTFChars(env, gdalData, NULL);
    const char *p = (*env)->GetStringUTFChars(env, projData, NULL);
    const char *w = (*env)->GetStringUTFChars(env, wmsCache, NULL);
    set("GDAL_DATA", g);
    set("PROJ_LIB", p);
    set("GDAL_DEFAULT_WMS_CACHE_PATH", w);
    GDALAllRegister();
    (*env)->ReleaseStringUTFChars(env, gdalData, g);
    (*env)->ReleaseStringUTFChars(env, projData, p);
    (*env)->ReleaseStringUTFChars(env, wmsCache, w);
}

JNIEXPORT jlong JNICALL FN(newWarpInstance)(JNIEnv *env, jobject self, jstring inFile, jstring sourceSRS, jint tileSize) {
    const char *in = (*env)->GetStringUTFChars(env, inFile, NULL);
    GDALDatasetH ds = GDALOpen(in, GA_ReadOnly);
    (*env)->ReleaseStringUTFChars(env, inFile, in);
    if (ds == NULL) return 0;
    WarpInstance *wi = calloc(1, sizeof *wi);
    const char *srs = (*env)->GetStringUTFChars(env, sourceSRS, NULL);
    wi->srs = strdup(srs);
    (*env)->ReleaseStringUTFChars(env, sourceSRS, srs);
    wi->src = ds;
    wi->tileSize = tileSize;
    pthread_mutex_init(&wi->lock, NULL);
    return (jlong) (intptr_t) wi;
}

JNIEXPORT void JNICALL FN(releaseWarpInstance)(JNIEnv *env, jobject self, jlong ptr) {
    WarpInstance *wi = (WarpInstance *) (intptr_t) ptr;
    if (wi == NULL) return;
    pthread_mutex_lock(&wi->lock);
    GDALClose(wi->src);
    pthread_mutex_unlock(&wi->lock);
    pthread_mutex_destroy(&wi->lock);
    free(wi->srs);
    free(wi);
}

JNIEXPORT jint JNICALL FN(warp)(JNIEnv *env, jobject self, jlong ptr, jstring outFile,
        jdouble minX, jdouble minY, jdouble maxX, jdouble maxY) {
    WarpInstance *wi = (WarpInstance *) (intptr_t) ptr;
    if (wi == NULL) return 1;
    const char *out = (*env)->GetStringUTFChars(env, outFile, NULL);
    pthread_mutex_lock(&wi->lock);
    int rc = agdl_warp(wi->src, wi->srs, out, minX, minY, maxX, maxY, wi->tileSize);
    pthread_mutex_unlock(&wi->lock);
    (*env)->ReleaseStringUTFChars(env, outFile, out);
    return rc;
}

JNIEXPORT jstring JNICALL FN(getSourceInfo)(JNIEnv *env, jobject self, jstring inFile) {
    return agdl_info(env, inFile);
}
