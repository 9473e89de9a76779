# Makes R.java and target/resources.ap_; unpacks the AARs' classes, which Maven leaves out.
set -e
mkdir -p target/r
aapt package -f -m -J target/r -M src/main/AndroidManifest.xml -S src/main/res \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
unpack() (mkdir -p target/$1; cd target/$1; jar xf $2 classes.jar; jar xf classes.jar; rm classes.jar)
unpack classes $1/androidx/core/core/1.10.1/core-1.10.1.aar
unpack test-classes $1/androidx/test/monitor/1.8.0/monitor-1.8.0.aar
