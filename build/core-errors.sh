#!/bin/bash
# Compiles what the program's start reaches (LlcApplication, the launcher, MainActivity,
# StartActivity) with the compiler's source path, and counts the errors left per file:
# target/core-errors.txt (javac's output) and target/core-by-file.txt. Run after
# `mvn generate-sources` and `mvn dependency:build-classpath -Dmdep.outputFile=target/cp.txt
# -Dmdep.includeScope=compile`.
cd "$(dirname "$0")/.."
out=$(mktemp -d)
A=src/main/java/com/zennolor/jp/lumixlab
javac -J-Xmx4g -d "$out" -cp "target/classes:$(cat target/cp.txt)" -proc:none -nowarn -Xmaxerrs 100000 \
  -encoding UTF-8 -sourcepath src/main/java:stubs/java:target/generated-sources/r $A/LlcApplication.java \
  $A/controller/activity/{AppLaunchScreenActivity,MainActivity,StartActivity}.java > target/core-errors.txt 2>&1
grep -aE '^\S+\.java:[0-9]+: error' target/core-errors.txt | cut -d: -f1 | sort | uniq -c | sort -rn > target/core-by-file.txt
echo "errors: $(grep -acE '^\S+\.java:[0-9]+: error' target/core-errors.txt) in $(wc -l < target/core-by-file.txt) files"
rm -rf "$out"
