J = src/main/java
R = $(wildcard $(J)/*/*/*/R.java)
K = /class/{c=$$(NF-1)} / int /{sub(/.* int /,"");gsub(/[ ;]/,"");print c"."$$0}

all:
	mkdir -p build/gen
	aapt2 compile --dir src/main/res -o build/res.zip
	aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml --java build/gen --extra-packages com.pelmeria.natcam -o build/app.ap_ build/res.zip
	javac -d build $(R)

test: all
	@p=0 f=0; for r in $(R); do \
		awk '$(K)' build/gen/$${r#$(J)/} >build/k; \
		for k in `awk '$(K)' $$r`; do \
			if grep -qxF $$k build/k; then p=$$((p+1)); else f=$$((f+1)); echo "FAIL $$k"; fi; \
		done; \
	done; echo "$$p passed, $$f failed"; [ $$f = 0 ]
