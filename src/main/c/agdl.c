/* JNI side of com.miberen.mapapp.AGDL (libagdl). */
#include "agdl_common.h"
#include <stdio.h>
#include <cpl_conv.h>
#include <cpl_string.h>
#include <ogr_srs_api.h>

#define FN(name) Java_com_miberen_mapapp_AGDL_##name

JNIEXPORT jint JNICALL FN(setEnv)(JNIEnv *env, jobject self, jstring key, jstring value) {
    return agdl_set_env(env, key, value);
}

JNIEXPORT jint JNICALL FN(nativeWarp)(JNIEnv *env, jobject self, jstring inFile, jstring outFile,
        jdouble minX, jdouble minY, jdouble maxX, jdouble maxY, jint tileSize, jstring sourceSRS) {
    GDALAllRegister();
    const char *in = (*env)->GetStringUTFChars(env, inFile, NULL);
    const char *out = (*env)->GetStringUTFChars(env, outFile, NULL);
    const char *srs = (*env)->GetStringUTFChars(env, sourceSRS, NULL);
    GDALDatasetH ds = GDALOpen(in, GA_ReadOnly);
    int rc = ds != NULL ? agdl_warp(ds, srs, out, minX, minY, maxX, maxY, tileSize) : 1;
    if (ds != NULL) GDALClose(ds);
    (*env)->ReleaseStringUTFChars(env, inFile, in);
    (*env)->ReleaseStringUTFChars(env, outFile, out);
    (*env)->ReleaseStringUTFChars(env, sourceSRS, srs);
    return rc;
}

JNIEXPORT jstring JNICALL FN(getInfo)(JNIEnv *env, jobject self, jstring inFile) {
    return agdl_info(env, inFile);
}

/* The SRS of a .prj (or any SRS definition GDAL reads) as {"proj4":..,"wkt":..}; null if unreadable. */
JNIEXPORT jstring JNICALL FN(getSRSInfo)(JNIEnv *env, jobject self, jstring inFile) {
    const char *path = (*env)->GetStringUTFChars(env, inFile, NULL);
    OGRSpatialReferenceH srs = OSRNewSpatialReference(NULL);
    char *proj4 = NULL, *wkt = NULL;
    jstring r = NULL;
    if (OSRSetFromUserInput(srs, path) == OGRERR_NONE && OSRExportToProj4(srs, &proj4) == OGRERR_NONE
            && OSRExportToWkt(srs, &wkt) == OGRERR_NONE) {
        char *p = CPLEscapeString(proj4, -1, CPLES_BackslashQuotable);
        char *w = CPLEscapeString(wkt, -1, CPLES_BackslashQuotable);
        char *json = CPLStrdup(CPLSPrintf("{\"proj4\":\"%s\",\"wkt\":\"%s\"}", p, w));
        r = (*env)->NewStringUTF(env, json);
        CPLFree(json); CPLFree(p); CPLFree(w);
    }
    CPLFree(proj4); CPLFree(wkt);
    OSRDestroySpatialReference(srs);
    (*env)->ReleaseStringUTFChars(env, inFile, path);
    return r;
}
