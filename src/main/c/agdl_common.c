#include "agdl_common.h"
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <cpl_conv.h>
#include <cpl_string.h>
#include <gdal_utils.h>
#include <ogr_srs_api.h>

int agdl_set_env(JNIEnv *env, jstring key, jstring value) {
    const char *k = (*env)->GetStringUTFChars(env, key, NULL);
    const char *v = (*env)->GetStringUTFChars(env, value, NULL);
    int rc = setenv(k, v, 1);
    CPLSetConfigOption(k, v);
    (*env)->ReleaseStringUTFChars(env, key, k);
    (*env)->ReleaseStringUTFChars(env, value, v);
    return rc;
}

/* appends "name":{"ul":[x,y],"ll":..,"ur":..,"lr":..} */
static void corners_json(char *buf, size_t n, const char *name, const double *x, const double *y) {
    size_t l = strlen(buf);
    snprintf(buf + l, n - l, ",\"%s\":{\"ul\":[%.10g,%.10g],\"ll\":[%.10g,%.10g],\"ur\":[%.10g,%.10g],\"lr\":[%.10g,%.10g]}",
             name, x[0], y[0], x[1], y[1], x[2], y[2], x[3], y[3]);
}

jstring agdl_info(JNIEnv *env, jstring inFile) {
    GDALAllRegister();
    const char *path = (*env)->GetStringUTFChars(env, inFile, NULL);
    GDALDatasetH ds = GDALOpen(path, GA_ReadOnly);
    (*env)->ReleaseStringUTFChars(env, inFile, path);
    if (ds == NULL) return NULL;
    int w = GDALGetRasterXSize(ds), h = GDALGetRasterYSize(ds);
    int palette = GDALGetRasterCount(ds) > 0 && GDALGetRasterColorTable(GDALGetRasterBand(ds, 1)) != NULL;
    char *buf = CPLMalloc(4096);
    snprintf(buf, 4096, "{\"size\":[%d,%d],\"hasColorTable\":%s", w, h, palette ? "true" : "false");
    double gt[6];
    if (GDALGetGeoTransform(ds, gt) == CE_None) {
        /* ul, ll, ur, lr in pixel/line */
        const double px[4] = {0, 0, w, w}, py[4] = {0, h, 0, h};
        double x[4], y[4];
        for (int i = 0; i < 4; i++) {
            x[i] = gt[0] + px[i] * gt[1] + py[i] * gt[2];
            y[i] = gt[3] + px[i] * gt[4] + py[i] * gt[5];
        }
        corners_json(buf, 4096, "corners", x, y);
        OGRSpatialReferenceH srs = (OGRSpatialReferenceH) GDALGetSpatialRef(ds);
        if (srs != NULL) {
            char *proj4 = NULL;
            if (OSRExportToProj4(srs, &proj4) == OGRERR_NONE && proj4 != NULL) {
                char *q = CPLEscapeString(proj4, -1, CPLES_BackslashQuotable);
                size_t l = strlen(buf);
                snprintf(buf + l, 4096 - l, ",\"s_srs\":\"%s\"", q);
                CPLFree(q);
            }
            CPLFree(proj4);
            OGRSpatialReferenceH wgs = OSRNewSpatialReference(NULL);
            OSRSetWellKnownGeogCS(wgs, "WGS84");
            OSRSetAxisMappingStrategy(wgs, OAMS_TRADITIONAL_GIS_ORDER);
            OGRSpatialReferenceH s = OSRClone(srs);
            OSRSetAxisMappingStrategy(s, OAMS_TRADITIONAL_GIS_ORDER);
            OGRCoordinateTransformationH ct = OCTNewCoordinateTransformation(s, wgs);
            if (ct != NULL && OCTTransform(ct, 4, x, y, NULL)) corners_json(buf, 4096, "cornersLatLon", x, y);
            if (ct != NULL) OCTDestroyCoordinateTransformation(ct);
            OSRDestroySpatialReference(s);
            OSRDestroySpatialReference(wgs);
        }
    }
    strcat(buf, "}");
    GDALClose(ds);
    jstring r = (*env)->NewStringUTF(env, buf);
    CPLFree(buf);
    return r;
}

int agdl_warp(GDALDatasetH src, const char *srcSRS, const char *outFile,
              double minX, double minY, double maxX, double maxY, int tileSize) {
    char te[4][32], ts[16];
    snprintf(te[0], 32, "%.10f", minX); snprintf(te[1], 32, "%.10f", minY);
    snprintf(te[2], 32, "%.10f", maxX); snprintf(te[3], 32, "%.10f", maxY);
    snprintf(ts, 16, "%d", tileSize);
    char **argv = NULL;
    argv = CSLAddString(argv, "-of"); argv = CSLAddString(argv, "MEM");
    argv = CSLAddString(argv, "-t_srs"); argv = CSLAddString(argv, "EPSG:3857");
    if (srcSRS != NULL && *srcSRS) { argv = CSLAddString(argv, "-s_srs"); argv = CSLAddString(argv, srcSRS); }
    argv = CSLAddString(argv, "-te");
    for (int i = 0; i < 4; i++) argv = CSLAddString(argv, te[i]);
    argv = CSLAddString(argv, "-ts"); argv = CSLAddString(argv, ts); argv = CSLAddString(argv, ts);
    argv = CSLAddString(argv, "-r"); argv = CSLAddString(argv, "bilinear");
    argv = CSLAddString(argv, "-dstalpha");
    /* a paletted source is expanded to RGBA first, so the palette is not interpolated */
    GDALDatasetH in = src, expanded = NULL;
    if (GDALGetRasterCount(src) == 1 && GDALGetRasterColorTable(GDALGetRasterBand(src, 1)) != NULL) {
        char *ex[] = {"-of", "VRT", "-expand", "rgba", NULL};
        GDALTranslateOptions *to = GDALTranslateOptionsNew(ex, NULL);
        expanded = GDALTranslate("", src, to, NULL);
        GDALTranslateOptionsFree(to);
        if (expanded != NULL) in = expanded;
    }
    GDALWarpAppOptions *wo = GDALWarpAppOptionsNew(argv, NULL);
    CSLDestroy(argv);
    int err = 0;
    GDALDatasetH mem = wo ? GDALWarp("", NULL, 1, &in, wo, &err) : NULL;
    if (wo) GDALWarpAppOptionsFree(wo);
    int rc = 1;
    if (mem != NULL && !err) {
        GDALDatasetH png = GDALCreateCopy(GDALGetDriverByName("PNG"), outFile, mem, FALSE, NULL, NULL, NULL);
        if (png != NULL) { GDALClose(png); rc = 0; }
        /* PNG writer leaves a .aux.xml beside the tile when it has georeferencing */
        VSIUnlink(CPLSPrintf("%s.aux.xml", outFile));
    }
    if (mem != NULL) GDALClose(mem);
    if (expanded != NULL) GDALClose(expanded);
    return rc;
}
