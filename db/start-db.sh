#!/usr/bin/env bash
# Installs MariaDB when it is missing, starts it, and creates the database and user that
# src/main/resources/sysConfig.properties names (jdbc.url, jdbc.username, jdbc.password).
set -euo pipefail
cd "$(dirname "$0")/.."
CONF=src/main/resources/sysConfig.properties
prop() { grep "^$1=" "$CONF" | cut -d= -f2-; }
URL=$(prop jdbc.url); DB=${URL##*/}; DB=${DB%%\?*}
DBUSER=$(prop jdbc.username); DBPASS=$(prop jdbc.password)

if ! command -v mariadbd >/dev/null 2>&1 && ! command -v mysqld >/dev/null 2>&1; then
  SUDO=""; [ "$(id -u)" -ne 0 ] && SUDO=sudo
  $SUDO apt-get update -q
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -q mariadb-server mariadb-client
fi

if ! mysqladmin ping --silent >/dev/null 2>&1; then
  if ! service mariadb start >/dev/null 2>&1; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    (mysqld_safe >/dev/null 2>&1 &)
  fi
  for _ in $(seq 1 60); do mysqladmin ping --silent >/dev/null 2>&1 && break; sleep 1; done
fi

mysql -uroot <<SQL
CREATE DATABASE IF NOT EXISTS \`$DB\` DEFAULT CHARACTER SET utf8mb4 COLLATE utf8mb4_bin;
CREATE USER IF NOT EXISTS '$DBUSER'@'localhost' IDENTIFIED BY '$DBPASS';
CREATE USER IF NOT EXISTS '$DBUSER'@'127.0.0.1' IDENTIFIED BY '$DBPASS';
GRANT ALL PRIVILEGES ON \`$DB\`.* TO '$DBUSER'@'localhost';
GRANT ALL PRIVILEGES ON \`$DB\`.* TO '$DBUSER'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL
echo "database $DB ready for user $DBUSER"
