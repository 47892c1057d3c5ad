#!/bin/sh
# Builds the app's JNI glue against Debian's GDAL and PROJ (libgdal-dev, libproj-dev) into target/native,
# with links there for the libraries the app loads by name: gdal, proj and Android's C++ runtime
# c++_shared (here the system libstdc++). Called from prepare-android.sh; tests find target/native on
# java.library.path (surefire argLine).
set -eu
N=target/native; C=src/main/c
mkdir -p $N
JH=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
LIB=/usr/lib/$(gcc -print-multiarch)
CC="gcc -shared -fPIC -O2 -Wall -I$JH/include -I$JH/include/linux"
GDAL="$(gdal-config --cflags) $(gdal-config --libs)"
$CC -o $N/libagdl.so $C/agdl.c $C/agdl_common.c $GDAL
$CC -o $N/libagdlwarp.so $C/agdlwarp.c $C/agdl_common.c $GDAL -lpthread
$CC -o $N/libprojutil_gdal.so $C/projutil_gdal.c -lproj
ln -sf $LIB/libgdal.so $N/libgdal.so
ln -sf $LIB/libproj.so $N/libproj.so
ln -sf $LIB/libstdc++.so.6 $N/libc++_shared.so
